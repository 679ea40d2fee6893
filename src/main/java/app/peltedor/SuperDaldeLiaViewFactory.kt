package app.peltedor

import android.content.Context
import com.appsamurai.peltedor.DaldeLiaViewFactory

/** The story-group views of the goal pages' story bar, made in the screen's context. */
class SuperDaldeLiaViewFactory(private val context: Context) : DaldeLiaViewFactory()
