// Stand-in for the ad SDK's string decoder. The SDK's strings stay hidden: this decodes nothing, it
// returns the given bytes as they are, as a String, and ignores the key.
package mimo_1011.s.s;

import java.nio.charset.StandardCharsets;

public class s {
    public static String d(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
