/*
 * Abstract base for style-picking screens. Subclasses expose the style list and the current
 * selection as LiveData and handle selection and the collage toggle. launch and async run work in
 * viewModelScope, which is cancelled when the view model is cleared.
 */
package app.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selection.AnalysisResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The style list that a screen shows and picks from; work runs in the view model's scope. */
abstract class PortraitBaseViewModel : ViewModel() {
    abstract val styleOptions: LiveData<List<AnalysisResult>>
    abstract val selectedStyle: LiveData<AnalysisResult>

    abstract fun selectStyle(styleId: String)

    abstract fun toggleCollage()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * With the default empty context, async inherits the dispatcher of viewModelScope.
     */
    fun <T> async(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
        viewModelScope.async(context, block = block)
}
