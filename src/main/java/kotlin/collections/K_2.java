// Joins the R8 outline bucket kotlin.collections.K_2 (string concatenation, Compose group and spacer outlines) to the library calls.
// Robolectric, the host of the tests and of the start command, loads kotlin.* from the app's class loader, outside its
// sandbox, where Compose's classes are other classes: so these outlines name no Compose type and hand on, through the
// composer's own class loader, to app.collections.K2Outlines, which does the work.
package kotlin.collections;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class K_2 {
    private K_2() {
    }

    /** The outlined string concatenation: first + a + second + b. */
    public static String p(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** Ends the current group (a node's when isNode), opens the replaceable group key and returns its remembered value. */
    public static Object j(int key, Object composer, boolean isNode) {
        return call(composer, "j", key, composer, isNode);
    }

    /** Opens the replaceable group key of a Column and returns its measure policy, spaced by space dp with the given horizontal alignment. */
    public static Object h(float space, Object composer, int key, Object alignment, Object sameComposer) {
        return call(composer, "h", space, composer, key, alignment, sameComposer);
    }

    /** Spacer(modifier.width(width.dp)), then the packed size sp of the text that follows it. */
    public static long A(Object modifier, int width, Object composer, int sp) {
        return (Long) call(composer, "A", modifier, width, composer, sp);
    }

    /** The same with a Float width (the profile's logout button label). */
    public static long A(Object modifier, float width, Object composer, int sp) {
        return (Long) call(composer, "A", modifier, width, composer, sp);
    }

    /** Spacer(modifier.height(height.dp)), then the packed size sp of the text that follows it. */
    public static long e(Object modifier, float height, Object composer, int sp) {
        return (Long) call(composer, "e", modifier, height, composer, sp);
    }

    /** Spacer(modifier.height(height.dp)), then next.fillMaxWidth(fraction) (a Modifier) for the layout that follows it. */
    public static Object g(Object modifier, float height, Object composer, Object next, float fraction) {
        return call(composer, "g", modifier, height, composer, next, fraction);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class ? !(args[i] instanceof Integer) : types[i] == float.class ? !(args[i] instanceof Float)
                    : !types[i].isPrimitive() && args[i] != null && !types[i].isInstance(args[i])) return false;
        }
        return true;
    }

    private static Object call(Object composer, String name, Object... args) {
        try {
            Class<?> outlines = Class.forName("app.collections.K2Outlines", true, composer.getClass().getClassLoader());
            for (Method method : outlines.getMethods()) {
                if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodError(name);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
