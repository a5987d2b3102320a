/*
 * A success-or-failure wrapper. Failure is typed ResultStream<Nothing>, so through covariance it
 * fits any ResultStream<T>, and onResult calls exactly one of its two lambdas.
 */
package app.glide

/** What a call to the portrait API gives: a value, or the error that stopped it. */
sealed class ResultStream<out T> {
    class Success<out T>(val value: T) : ResultStream<T>()
    class Failure(val error: Throwable) : ResultStream<Nothing>()
}

inline fun <T> ResultStream<T>.onResult(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) = when (this) {
    is ResultStream.Success -> onSuccess(value)
    is ResultStream.Failure -> onFailure(error)
}
