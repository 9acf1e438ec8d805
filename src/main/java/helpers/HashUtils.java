package helpers;

/** Shared steps of the data-class hashCode()/toString() in app.util (ThemeTokens, ReaderRank, WriterRank). */
public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a data-class hash: (acc + s.hashCode()) * mul. */
    public static int mixHash(int acc, int mul, String s) {
        return (acc + s.hashCode()) * mul;
    }

    /** Appends the last field and the closing text of a data-class toString(). */
    public static String closeWithInt(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String closeWithString(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
