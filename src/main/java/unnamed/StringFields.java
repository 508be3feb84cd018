/*
 * Plain holder of five public, mutable string fields with no behavior.
 */
package unnamed;

public class StringFields {

	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;
}
