package rate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.listeners.RateDialogClickListener

/** Stand-in for the rating library's rate dialog: a positive button alone. */
class RateDialogFragment : DialogFragment() {
    @JvmField
    var rated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            Button(inflater.context).apply {
                text = "Rate"
                setOnClickListener(RateDialogClickListener(this@RateDialogFragment, 1))
            }

    /** Hands the rating and the action to whoever listens for "rate_dialog", then closes. */
    fun dismissWithResult(rating: Int, action: String) {
        Log.i("RateDialogFragment", "result $rating $action")
        parentFragmentManager.setFragmentResult("rate_dialog", Bundle().apply {
            putInt("rating", rating)
            putString("action", action)
        })
        dismiss()
    }
}
