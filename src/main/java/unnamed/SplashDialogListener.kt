/*
 * Dialog callback that starts LoadMobileConfigCoroutine with true in the splash screen view
 * model's scope. requireNonNull throws before launching if the view model is null.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.tallatia.editorial.SplashScreen
import kotlinx.coroutines.launch
import java.util.Objects
import kotlin.jvm.internal.Lambda

internal class SplashDialogListener(private val screen: SplashScreen) : Lambda<Unit>(1),
    Function1<DialogInterface, Unit> {
    override operator fun invoke(it: DialogInterface) {
        val viewModel = screen.viewModel
        Objects.requireNonNull(viewModel)
        viewModel.viewModelScope
            .launch { LoadMobileConfigCoroutine(viewModel, true) }
    }
}
