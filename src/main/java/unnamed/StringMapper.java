package unnamed;

public final class StringMapper implements Mapper
{
	public static final StringMapper INSTANCE;
		
	@Override
	public final Object apply(final Object o) {
		final String s = (String)o;
		Object string;
		if (s == null) {
			string = null;
		}
		else {
			string = new StringValue(s, 2);
		}
		return string;
	}
	
	static {
		INSTANCE = new StringMapper();
	}
}
