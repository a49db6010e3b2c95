/*
 * Declares an empty final class with no fields, constants or methods.
 */
package app.data;

public final class AppConstants {
}
