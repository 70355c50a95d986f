/*
 * Callback pair: describe() gives a description and onError() receives an exception.
 */
package unnamed;

public interface ErrorListener {
	String describe();
	void onError(Exception e);
}
