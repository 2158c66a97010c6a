/*
 * Declares an empty public class with no fields or methods.
 */
package se.belbezo.forfun.main;

public class Test
{
}
