package I0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/**
 * Calls a composable lambda in one of its forms. A composable lambda is every FunctionN at once; Kotlin checks a cast to
 * a function type by the first arity it finds (2), so m_2 hands its calls on through here, where the JVM's own cast holds.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class ComposableCalls {
  private ComposableCalls() {}

  static Object call(Object lambda, Composer c, int changed) {
    return ((Function2) lambda).invoke(c, changed);
  }

  static Object call(Object lambda, Object p1, Composer c, int changed) {
    return ((Function3) lambda).invoke(p1, c, changed);
  }

  static Object call(Object lambda, Object p1, Object p2, Composer c, int changed) {
    return ((Function4) lambda).invoke(p1, p2, c, changed);
  }

  static Object call(Object lambda, Object p1, Object p2, Object p3, Composer c, int changed) {
    return ((Function5) lambda).invoke(p1, p2, p3, c, changed);
  }
}
