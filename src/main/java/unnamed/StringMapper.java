/*
 * Maps a String to a StringValue built with the constant 2, and passes null through as null.
 */
package unnamed;

public final class StringMapper implements Mapper
{
	public static final StringMapper INSTANCE = new StringMapper();
		
	@Override
	public final Object apply(final Object o) {
		final String s = (String)o;
		return s == null ? null : new StringValue(s, 2);
	}
}
