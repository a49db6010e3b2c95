package app.util;

import java.lang.reflect.Field;

public final class ReflectionUtil {

  /**
   * @param target 객체
   * @param fieldName 변수 명
   * @param <T> 문자열로 전달되는 변수가 반환하는 형
   * @return 변수의 값
   */
  public static final <T> T getField(Object target, String fieldName) {
    if (target == null) return null;

    Object value = null;

    try {
      // Only fields declared on the runtime class itself are found. Inherited fields yield null.
      Field f = target.getClass().getDeclaredField(fieldName);
      if (!f.isAccessible()) {
        f.setAccessible(true);
      }
      value = f.get(target);

    } catch (Exception exception) {
      // the value stays null when the field can't be read
    }

    // A null value fails instanceof and stays null. The cast is unchecked, so a wrong T fails
    // later at the caller.
    return (value instanceof Object) ? (T) value : null;
  }
}
