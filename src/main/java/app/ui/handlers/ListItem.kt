package app.ui.handlers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The layout inflater factory ThemedActivity installs before AppCompat would install its own
 * (kind 0): views are created by the activity's AppCompat delegate, so AppCompat and Material
 * widgets inflate as usual.
 */
class ListItem(private val activity: AppCompatActivity, private val kind: Int) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        activity.delegate.createView(parent, name, context, attrs)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
