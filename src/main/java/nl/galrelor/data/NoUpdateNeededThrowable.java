/*
 * Empty Throwable subclass with no data; only its type carries meaning.
 */
package nl.galrelor.data;

public class NoUpdateNeededThrowable extends Throwable
{
}
