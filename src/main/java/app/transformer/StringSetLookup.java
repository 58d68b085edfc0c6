/*
 * Singleton whose resolveOrDefault keeps only the strings from C_2.f(input) that an A_2 predicate
 * built from the same input accepts, and falls back to the full list when none pass; f only casts
 * its item.
 */
package app.transformer;

import java.util.Collection;

public final class StringSetLookup
        implements A2.r_2 
{
    public static final StringSetLookup INSTANCE = new StringSetLookup();

    @Override
    public void f(Object item, x2.p_2 flags) 
    {
        K5.O2_2 holder = (K5.O2_2) item;
    }

    /** Returns the entries matching {@code input}, or all entries when none match. */
    public T4.O_2 resolveOrDefault(String input) 
    {
        T4.O_2 inputUriStrings = C_2.f(input);
        A_2 predicate = new A_2(0, input);
        // Null check.
        inputUriStrings.getClass();
        T4.Z_2 filteredView = new T4.Z_2(inputUriStrings, predicate);

        T4.O_2 filtered;
        // The filtered view becomes an immutable list, with shortcuts for zero and one element
        // before a builder gathers two or more.
        if ((Object) filteredView instanceof Collection)
        {
            filtered = T4.O_2.s((Collection) (Object) filteredView);
        }
        else
        {
            T4.a0_2 iterator = (T4.a0_2) filteredView.iterator();
            if (!iterator.hasNext())
            {
                filtered = T4.r0_2.y;
            }
            else
            {
                Object first = iterator.next();
                if (!iterator.hasNext())
                {
                    filtered = T4.O_2.x(first);
                }
                else
                {
                    T4.L_2 builder = new T4.L_2(0);
                    builder.a(first);
                    while (iterator.hasNext())
                    {
                        builder.a(iterator.next());
                    }
                    filtered = builder.i();
                }
            }
        }

        // If two strings come back and neither passes, both are returned unchanged; if exactly one
        // passes, only it is returned.
        return !filtered.isEmpty() ? filtered : inputUriStrings;
    }
}
