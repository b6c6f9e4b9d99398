package welronex.anand.cambridgesubjects;

/**
 * Picks a colour from a fixed palette by a key's hash, so the same key always gets the same
 * colour. Every palette colour is dark enough to carry white text.
 */
public class ColorGenerator {
    private static final int[] COLORS = {
            0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF512DA8, 0xFF303F9F, 0xFF1976D2,
            0xFF00796B, 0xFF388E3C, 0xFFE64A19, 0xFF5D4037, 0xFF455A64
    };

    public static final ColorGenerator MATERIAL = new ColorGenerator();

    public static int[] getColors() {
        return COLORS;
    }

    public int getColor(Object key) {
        // Java's % keeps the sign of the hash, so abs brings the index into 0..10; a hash of -13
        // gives -2, then 2.
        return COLORS[Math.abs(key.hashCode() % COLORS.length)];
    }
}
