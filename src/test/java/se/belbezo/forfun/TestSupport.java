/*
 * Starts the program once per JVM by calling its main method and keeps the frame, then gives tests
 * helpers to find views and components, open a fresh copy of a model, run code on the event thread
 * with its result or exception carried back, and answer modal dialogs from a background thread.
 * Most helpers call start first, so a test works whatever order tests run in.
 */
package se.belbezo.forfun;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.workbench.EcolegoWorkbench;
import se.belbezo.facilialib.gui.workbench.IView;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.forfun.main.ForFun;

/**
 * Starts the program once per test run, as its main class does, and drives it on the event
 * thread.
 */
public final class TestSupport {

	/**
	 * Null until the first start; start is synchronized so two threads cannot launch the program
	 * twice.
	 */
	private static JFrame frame;

	public static synchronized JFrame start() throws Exception {
		if (frame == null) {
			ForFun.main(new String[0]);
			frame = Workbench.getFrame();
		}
		return frame;
	}

	public static <T> T view(Class<T> type) throws Exception {
		start();
		for (IView view : Workbench.getViews())
			if (type.isInstance(view))
				return type.cast(view);
		throw new AssertionError("no view " + type);
	}

	/**
	 * Opens a copy of a model file, so saving leaves the shipped one alone.
	 */
	public static EcolegoProject open(String model, File dir) throws Exception {
		start();
		File copy = new File(dir, model);
		Files.copy(new File("models", model).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return onEdt(() -> EcolegoWorkbench.openProject(copy));
	}

	/**
	 * Exceptions thrown by the task are caught in failure and rethrown as they are on the calling
	 * thread, instead of coming back wrapped by invokeAndWait.
	 */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			}
			catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/**
	 * The first component of the type under the container that passes the test.
	 */
	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		// Depth-first in component order: a component is tested before its children are searched,
		// so an outer match wins over one nested inside it.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container inner) {
				T found = find(inner, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Clicks the button of the given text under the container.
	 */
	public static void click(Container container, String text) {
		// When no button has that text, find returns null and doClick throws NullPointerException,
		// which fails the test.
		find(container, AbstractButton.class, b -> text.equals(b.getText())).doClick();
	}

	/**
	 * Handles the next modal dialog that opens, on the event thread, while the caller blocks in
	 * it.
	 */
	public static void whenDialogOpens(Consumer<JDialog> handler) {
		// Polls every 50 ms for at most 200 rounds, about ten seconds, and ends silently if no
		// modal dialog shows. The handler is posted with invokeLater because a showing modal
		// dialog keeps pumping events while its caller is blocked, so the handler runs on the
		// event thread during that block.
		Thread thread = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog d && d.isShowing() && d.isModal()) {
						SwingUtilities.invokeLater(() -> handler.accept(d));
						return;
					}
				try {
					Thread.sleep(50);
				}
				catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so a watcher still polling cannot keep the JVM alive after the tests
		// end.
		thread.setDaemon(true);
		thread.start();
	}
}
