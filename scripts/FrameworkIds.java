/** Prints "type name 0xid" for each public resource of android.R in the android-all jar on the class path. */
public class FrameworkIds {
    public static void main(String[] args) throws Exception {
        for (Class<?> c : Class.forName("android.R").getDeclaredClasses()) {
            if (c.getSimpleName().equals("styleable")) continue;
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == int.class) {
                    System.out.printf("%s %s 0x%08x%n", c.getSimpleName(), f.getName(), f.getInt(null));
                }
            }
        }
    }
}
