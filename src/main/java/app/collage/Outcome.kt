/*
 * A result that carries no data, so callers compare against the two singleton objects.
 */
package app.collage

/** Whether the result list changed to another style or mode (Success) or stayed (Failure). */
sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
}
