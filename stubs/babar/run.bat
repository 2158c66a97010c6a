: Stand-in for BABAR: run by sh or cmd, it records that it ran in run.log in its folder.
echo BABAR ran>>run.log
