// Joins the R8 name app.util2.Q_2 to kotlin.Unit (its INSTANCE).
package app.util2;

public final class Q_2 {
    private Q_2() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
