/*
 * Rewrites, in place, each .class file under the folder named by the first argument whose
 * constant-pool UTF-8 entries contain an old class-name prefix from MAP. main walks the tree and
 * passes each file's bytes to remap. remap copies the header and the constant pool entry by entry,
 * changing only tag-1 strings, and then copies the rest of the file unchanged. A file with no
 * match is not written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

/**
 * Moves the pre-AndroidX class names that SmartRefreshLayout 2.1.0 still refers to onto their
 * AndroidX classes (what the Jetifier of the Android build does), in the class files under the
 * given folder: only the constant pool's UTF-8 entries change.
 */
public class Jetify {
    /**
     * Entries are applied in order as plain substring replacements. Every key starts with
     * android/support/ and no value contains that text, so a later entry never rewrites an earlier
     * entry's output.
     */
    static final String[][] MAP = {
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        try (var files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] out = remap(Files.readAllBytes(p));
                if (out != null) Files.write(p, out);
            }
        }
    }

    static byte[] remap(byte[] b) throws IOException {
        var in = new DataInputStream(new ByteArrayInputStream(b));
        var buf = new ByteArrayOutputStream();
        var out = new DataOutputStream(buf);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        // The count is one more than the number of slots, so valid indices run from 1 to count -
        // 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps each byte to one char and back again, so bytes outside the
                    // replaced ASCII names come back unchanged; for example, C3 A9 stays C3 A9.
                    String text = new String(s, StandardCharsets.ISO_8859_1), mapped = text;
                    for (String[] m : MAP) mapped = mapped.replace(m[0], m[1]);
                    if (!mapped.equals(text)) { changed = true; s = mapped.getBytes(StandardCharsets.ISO_8859_1); }
                    out.writeShort(s.length);
                    out.write(s);
                }
                // Longs and doubles take two pool slots, hence the extra i++.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // A method handle is a one-byte kind followed by a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // With an unknown tag the entry's length is unknown, so nothing after it can be
                // copied; the exception leaves main and stops the walk.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // Everything after the pool refers to it by index, and no entry is added or removed, so
        // the remainder is copied byte for byte.
        in.transferTo(out);
        return buf.toByteArray();
    }
}
