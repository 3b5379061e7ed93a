package com.braririo.kosmo

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import java.io.Serializable
import kotlin.reflect.KClass

private const val duration: Double = 1.2


/**
 * Extensión que busca una vista del contenido en la actividad actual
 *
 * @param id Identificador del recurso
 * @return la vista encontrada, o null si no existe o no es del tipo pedido
 */
inline fun <reified T : View> Activity.findOptional(@IdRes id: Int): T? {
    // The safe cast returns null when the id is missing and also when the view has another type,
    // so both cases look the same to the caller.
    return findViewById<View>(id) as? T
}

/**
 * Propiedad para obtener el 1er hijo de la vista principal del contenido
 */
val Activity.contentView: View?
    get() = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)

/**
 * Extensión para obtener las dimensiones (alto y ancho) del contenido de la actividad
 *
 *@see contentView
 */
fun <T : Activity> T.dimensions(): Dimension {
    // The parent of the content root's first child is the content root itself, so this returns its
    // size: height first, then width. With no child, the !! throws NullPointerException. Before
    // layout has run, both values are 0.
    return Dimension(
        ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.parent as ViewGroup).height,
        ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.parent as ViewGroup).width
    )
}

/*
---------------------- TAG PARA INTENT ------------------------------------
 */

/**
 * Función que conforme a una clase app composant retorna un intent de dicha
 * activity
 *
 * @param clazz Clase app composant del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : Context, U : AppCompatActivity> T.intentContextWithAppCompat(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    // intentLambda's return value is the result, so a custom lambda must return the intent it
    // received or a replacement. The default returns it unchanged.
    return intentLambda(Intent(this, clazz.java))
}

/**
 * Función que conforme a una clase activity retorna un intent de dicha
 * activity
 *
 * @param clazz Clase activity del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : Context, U : Activity> T.intentContextWithActivity(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    return intentLambda(Intent(this, clazz.java))
}

/**
 * Función que conforme a una clase activity retorna un intent de dicha
 * activity
 *
 * @param clazz Clase activity del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : AppCompatActivity, U : Activity> T.intentAppCompatWithActivity(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    return intentLambda(Intent(this, clazz.java))
}

/**
 * Función que conforme a una clase app composant retorna un intent de dicha
 * activity
 *
 * @param clazz Clase app composant del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : AppCompatActivity, U : AppCompatActivity> T.intentAppCompatWithAppCompat(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    return intentLambda(Intent(this, clazz.java))
}

/**
 * Función que conforme a una clase app composant retorna un intent de dicha
 * activity
 *
 * @param clazz Clase app composant del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : Activity, U : AppCompatActivity> T.intentActivityWithAppCompat(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    return intentLambda(Intent(this, clazz.java))
}

/**
 * Función que conforme a una clase de actividad retorna un intent de dicha
 * activity
 *
 * @param clazz Clase actyivity del que se quiere realizar la intent
 * @param intentLambda lambda para poder adicionarle las acciones deseadas
 */
fun <T : Activity, U : Activity> T.intentActivityWithActivity(
    clazz: KClass<U>, intentLambda: (Intent) -> Intent = { it }
):
        Intent {
    return intentLambda(Intent(this, clazz.java))
}


/*
-------------------- IR A LA PANTALLA (A + (B + EXTRAS - OK)) ----------------------
 */

/**
 * Función que conforme a las extensiones [AppCompatIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 *
 * @param clazz clase de la que se quiere abrir
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : AppCompatActivity, B : AppCompatActivity> A.open(
    clazz: KClass<B>,
    launch: (Intent) -> Unit = { this.startActivity(it) }) {
    // Opening without extras delegates to the map-based overload with an empty map, so both paths
    // build the intent the same way.
    open(clazz.withNoExtras(), launch)
}

/**
 * Función que conforme a las extensiones [AppCompatIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 *
 * @param appCompatIntent extensión dentro del kotlin para avisar a los desarrolladores que esta deprecado
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : AppCompatActivity, B : AppCompatActivity> A.open(
    appCompatIntent: AppCompatIntent<B>, launch: (Intent) -> Unit = {
        this.startActivity(it)
    }) {
    // The intent targets appCompatIntent.clazz. Its extras are written before launch is called, so
    // a custom launch receives the complete intent.
    val intent = intentAppCompatWithAppCompat(appCompatIntent.clazz)
    intent.withExtras(appCompatIntent.parameters)
    launch(intent)
}

/**
 * Función que conforme a las extensiones [ActivityIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la activity disponible
 *
 * @param clazz clase de la que se quiere abrir
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Activity, B : Activity> A.open(
    clazz: KClass<B>,
    launch: (Intent) -> Unit = { this.startActivity(it) }) {
    open(clazz.withNoExtras(), launch)
}

/**
 * Función que conforme a las extensiones [ActivityIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 *
 * @param activityIntent extensión dentro del kotlin para avisar a los desarrolladores que esta deprecado
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Activity, B : Activity> A.open(
    activityIntent: ActivityIntent<B>, launch: (Intent) -> Unit = {
        this.startActivity(it)
    }) {
    // Same order as above: the class is set, then the extras, then launch.
    val intent = intentActivityWithActivity(activityIntent.clazz)
    intent.withExtras(activityIntent.parameters)
    launch(intent)
}

/**
 * Función que conforme a las extensiones [AppCompatIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 * Este tipo de lanzamiento se realizar desde un [Context] para poder abrirlo desde un [Service] como
 * desde un [Fragment], [Activity] o [FragmentActivity]
 *
 * @param clazz clase de la que se quiere abrir
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Context, B : AppCompatActivity> A.open(
    clazz: KClass<B>,
    launch: (Intent) -> Unit = { this.startActivity(it) }) {
    open(clazz.withNoExtras(), launch)
}

/**
 * Función que conforme a las extensiones [AppCompatIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 * Este tipo de lanzamiento se realizar desde un [Context] para poder abrirlo desde un [Service] como
 * desde un [Fragment], [Activity] o [FragmentActivity]
 *
 * @param appCompatIntent extensión dentro del kotlin para avisar a los desarrolladores que esta deprecado
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Context, B : AppCompatActivity> A.open(
    appCompatIntent: AppCompatIntent<B>, launch: (Intent) -> Unit = {
        this.startActivity(it)
    }) {
    // The default launch calls startActivity on the Context itself. From a non-activity Context,
    // the platform may require the new-task flag, which can be added inside a custom launch.
    val intent = intentContextWithAppCompat(appCompatIntent.clazz)
    intent.withExtras(appCompatIntent.parameters)
    launch(intent)
}

/**
 * Función que conforme a las extensiones [ActivityIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la activity disponible
 *
 * @param clazz clase de la que se quiere abrir
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Context, B : Activity> A.openActivity(
    clazz: KClass<B>,
    launch: (Intent) -> Unit = { this.startActivity(it) }) {
    openActivity(clazz.withNoExtras(), launch)
}

/**
 * Función que conforme a las extensiones [ActivityIntent] abre una [Activity] de la misma
 * y mediante una acción es capaz de realizar las instrucciones en cuanto tenga la app composant disponible
 * Este tipo de lanzamiento se realizar desde un [Context] para poder abrirlo desde un [Service] como
 * desde un [Fragment], [Activity] o [FragmentActivity]
 *
 * @param activityIntent extensión dentro del kotlin para avisar a los desarrolladores que esta deprecado
 * @param launch función lambda para la lanzar el `startActivity`
 */
fun <A : Context, B : Activity> A.openActivity(
    activityIntent: ActivityIntent<B>, launch: (Intent) -> Unit = {
        this.startActivity(it)
    }) {
    // This works the same way as the Context overload for AppCompatActivity but takes any Activity
    // subclass.
    val intent = intentContextWithActivity(activityIntent.clazz)
    intent.withExtras(activityIntent.parameters)
    launch(intent)
}


/*
-------------------- ESCRIBIR LOS EXTRAS POR VARARGS ----------------------
 */

/**
 * La mejor manera de pasar extras a un intent es con un companion object de la actividad destino,
 * denominado en este caso getCallingIntent(), debido a que permite desde cualquier origen realizar
 * la misma llamada sin tener que rehacerlo, sin embargo, esta extensión facilita colocar sobre unas
 * clases la extensión del bundle
 *
 * @return [AppCompatIntent] para poder escribir en los vararg, un par de objetos
 */
@Deprecated(message = "The best way to set extras is called 'companion object getCallingIntent()'")
fun <U : AppCompatActivity> KClass<U>.withExtras(vararg pairs: Pair<String, Any?>):
        AppCompatIntent<U> = AppCompatIntent(clazz = this, parameters = pairs.toMap())

/**
 * La mejor manera de pasar extras a un intent es con un companion object de la actividad destino,
 * denominado en este caso getCallingIntent(), debido a que permite desde cualquier origen realizar
 * la misma llamada sin tener que rehacerlo, sin embargo, esta extensión facilita colocar sobre unas
 * clases la extensión del bundle
 *
 * @return [ActivityIntent] para poder escribir en los vararg, un par de objetos
 */
@Deprecated(message = "The best way to set extras is called 'companion object getCallingIntent()'")
@JvmName("withExtras_2")
fun <U : Activity> KClass<U>.withExtras(vararg pairs: Pair<String, Any?>):
        ActivityIntent<U> = ActivityIntent(clazz = this, parameters = pairs.toMap())

/**
 * La mejor manera de pasar extras a un intent es con un companion object de la actividad destino,
 * denominado en este caso getCallingIntent(), debido a que permite desde cualquier origen realizar
 * la misma llamada sin tener que rehacerlo, sin embargo, esta extensión facilita colocar sobre unas
 * clases la extensión del bundle
 *
 * @return [AppCompatIntent] sin parametros para poder lanzar extras sin nada predeterminado
 */
@Deprecated(message = "The best way to set extras is called 'companion object getCallingIntent()'")
fun <U : AppCompatActivity> KClass<U>.withNoExtras(): AppCompatIntent<U> =
    AppCompatIntent(clazz = this, parameters = mapOf())

/**
 * La mejor manera de pasar extras a un intent es con un companion object de la actividad destino,
 * denominado en este caso getCallingIntent(), debido a que permite desde cualquier origen realizar
 * la misma llamada sin tener que rehacerlo, sin embargo, esta extensión facilita colocar sobre unas
 * clases la extensión del bundle
 *
 * @return [ActivityIntent] sin parametros para poder lanzar extras sin nada predeterminado
 */
@Deprecated(message = "The best way to set extras is called 'companion object getCallingIntent()'")
@JvmName("withNoExtras_2")
fun <U : Activity> KClass<U>.withNoExtras(): ActivityIntent<U> =
    ActivityIntent(clazz = this, parameters = mapOf())

/**
 * Función para no realizar el intent con getExtras cada vez que se tengan que pasar difererentes
 * objetos al lanzar varias screens
 *
 * @param values es el mapa con el key en forma de String y un any por si se desearan ingresar
 * valores dependiendo de otro objeto
 */
@Deprecated(message = "The best way to set extras is called 'companion object getCallingIntent()'")
fun <T : Intent> T.withExtras(values: Map<String, Any?>) {
    // The intent is changed in place and nothing is returned. Callers must keep their own
    // reference to it.
    values.forEach { values ->
        val key = values.key
        // Branch order matters because the first matching type wins. A value that is both
        // Parcelable and Serializable is written as Parcelable. A String is caught before the
        // CharSequence branch, so it is stored as a String extra. Null values and types not listed
        // here match no branch and are skipped without any error, so the target activity will not
        // find that key.
        when (val value = values.value) {
            is Long -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Byte -> putExtra(key, value)
        }
    }
}

/*
------------------------------------ POP-UP KEYBOARD --------------------------------
 */
/**
 * Función con la cual se puede mostrar el electtado
 * Extensión de [showKeyboard]
 */
fun <T : Activity> T.showKeyboard() {
    val baseView = findViewById<View>(android.R.id.content)
    val imm = baseView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 requests showing the keyboard with no extra options. The focused view is passed as
    // the target view, or the content root when nothing has focus.
    imm.showSoftInput(currentFocus ?: baseView, 0)
}

/**
 * Función con la cual se puede ocultar el keyboard
 * Extensión de [hideKeyboard]
 */
fun <T : Activity> T.hideKeyboard() {
    val baseView = findViewById<View>(android.R.id.content)
    val imm = baseView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding uses the window token of the content root, so it works whichever view currently has
    // focus in this window.
    imm.hideSoftInputFromWindow(baseView.windowToken, 0)
}

/**
 * Función con la cual se puede ocultar el keyboard
 * Extensión de [hideKeyboard]
 */
fun View.hideKeyboard() {
    val imm = this.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // This needs a view that is attached to a window. Before that, windowToken is null.
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/*
------------------------------------ PERMISOS --------------------------------
 */
/**
 * @return variable [Boolean] para saber si la app tiene o no el permiso necesario
 * Extensión de [checkPermission]
 *
 */
fun <T : Activity> T.checkPermission(permission: String): Boolean {
    // The result is true only when the permission is granted. Any other result counts as not
    // granted.
    return ActivityCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * @return variable [Boolean] para saber si la app tiene o no los permisos necesarios
 * Extensión de [checkPermission]
 *
 */
fun <T : Activity> T.checkPermissions(permissions: List<String>): Boolean {
    // Every permission is checked, with no early exit. An empty list returns true.
    var isPermission = true
    permissions.forEach {
        // A single denied permission makes the whole result false.
        if (!this.checkPermission(permission = it)) {
            isPermission = false
        }
    }
    return isPermission
}

/*
---------------------------- ACCION CON VIEW ---------------------------
 */
/**
 * método para poder inyectar una view en la pantalla actual
 *
 *  @param layout layout que se desea inyectar sobre el contenido
 *  @param postProcessor lambda
 *  Extensión de injectView
 */
fun <T : Activity> T.injectView(
    @LayoutRes layout: Int,
    postProcessor: (ViewGroup) -> Unit = { }
) {
    // The tag is computed once here and read inside the callback below, so both sides use the same
    // value.
    val newName = this.uniqueName()
    // The content root is expected to be a ContentFrameLayout. Any other type makes this cast
    // throw.
    val mainContent = on(android.R.id.content, this) as ContentFrameLayout

    // The first child of the content root must exist and be a ViewGroup, otherwise this cast
    // throws.
    val viewSource = mainContent.getChildAt(0) as ViewGroup
    viewSource.secureWaitForHeight(this) {
        // A container that already carries this activity's tag is reused, so repeated calls never
        // stack more than one injected overlay per activity.
        var cloneViewGroup = mainContent.findViewWithTag<RelativeLayout>(newName)
        // This is captured before the container is created so that the fade-in further down only
        // runs for a freshly added container.
        val isNew: Boolean = cloneViewGroup == null
        if (cloneViewGroup == null) {
            cloneViewGroup = RelativeLayout(this)
            cloneViewGroup.tag = newName
            // A new container starts fully transparent so that the animation below can fade it
            // from 0 to 1.
            cloneViewGroup.alpha = 0f; //default value

            // The container is added at index childCount, after the existing content, so it is
            // drawn above the activity's own layout.
            mainContent.addView(cloneViewGroup as View?, mainContent.childCount)
        }

        // Any previously injected layout is cleared, so each call shows exactly one inflated
        // layout.
        cloneViewGroup.removeAllViews()

        // The layout is inflated with no parent and not attached. The MATCH_PARENT params below
        // define its size inside the container.
        val view = LayoutInflater.from(this).inflate(
            layout,
            null, false
        )
        cloneViewGroup.addView(view, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))

        // The root of the inflated layout must be a ViewGroup. A single View root makes this cast
        // throw ClassCastException.
        postProcessor(view as ViewGroup)
        // A reused container keeps its current alpha and is not animated again. Only the content
        // inside it is swapped.
        if (isNew) {
            (cloneViewGroup as RelativeLayout).defineHeightView(this)
            // The fade runs from the container's current alpha (0 when new) to 1 over 1000 ms,
            // slowing down towards the end.
            ViewAnimator.animate(cloneViewGroup)
                .alpha(cloneViewGroup.alpha, 1f)
                .duration(1000)
                .interpolator(DecelerateInterpolator())
                .start()
        }

    }

}

/**
 * Método para poder remover la inyección de una view realizada anteriormente
 * Extensor de [removeInjectedView]
 */
fun <T : Activity> T.removeInjectedView() {
    val mainContent = on(android.R.id.content, this) as ContentFrameLayout
    val newName = this.uniqueName()

    val viewSource = (mainContent.getChildAt(0) as ViewGroup)
    viewSource.secureWaitForHeight(this) {

        // When no container with this activity's tag exists, nothing happens, so calling this
        // twice or without a prior injectView is harmless.
        mainContent.findViewWithTag<RelativeLayout>(newName)?.let { relativeContainer ->
            relativeContainer.tag = null
            ViewAnimator
                .animate(relativeContainer)
                .alpha(relativeContainer.alpha, 0f)
                .duration(1000)
                .interpolator(DecelerateInterpolator())
                .onStop(object : AnimationListener.Stop {
                    // The container is detached only after the 1000 ms fade-out stops, so it stays
                    // visible while fading. Once removed, the next injectView creates a new one
                    // and fades it in again.
                    override fun onStop() {
                        relativeContainer.removeAllViews()
                        mainContent.removeView(relativeContainer)
                    }
                }).start()
        }
    }


}

/**
 * Método para poder cambiar las constraints de la pantalla
 * Extensor de [updateLayout]
 */
fun <T : Activity> T.updateConstraints(@IdRes constrainId: Int, @LayoutRes id: Int,
                                       interpolator: TimeInterpolator = DecelerateInterpolator(),
                                       duration: Long = 1000) {
    /* Obtenemos el ConstraintLayout  (padre) */
    val constrainLayout: ConstraintLayout =
        on<View>(constrainId, this).let {
            it as ConstraintLayout
        }
    val newConstraintSet: ConstraintSet = ConstraintSet()
    // The constraints are read from the layout resource id and then applied to the
    // ConstraintLayout found by constrainId. Views in the target are matched by id.
    newConstraintSet.clone(this, id)
    newConstraintSet.applyTo(constrainLayout)

    val hidePhysicalActivity = ChangeBounds()
    hidePhysicalActivity.interpolator = interpolator
    hidePhysicalActivity.duration = duration

    // The ChangeBounds transition uses the given interpolator and duration, which default to
    // deceleration over 1000 ms.
    TransitionManager.beginDelayedTransition(constrainLayout, hidePhysicalActivity)
}

/**
 * Método para poder cambiar los atributos de un linear, responsive o otros layouts
 * Extensor de [updateLayout]
 * @param viewId: viewgroup al que se desea parents
 * @param interpolator: método interpolador por defecto el decelerado
 * @param duration: duración por defecto de 1 segundo
 * @param action: blocque donde se lanza el ViewGroup
 *
 * Si se desease por ejemplo cambiar el visibility de todas las vistas internas de una layout
 *updateLayout(viewId) { layoutIds ->
 *          layoutIds.children().apply {
 *              if(it is ImageView) { it.visibility = true }
 *              if(it is TextView) { it.visibility = false }
 *          }
 *     }
 */
fun <T : Activity> T.updateLayout(viewId: Int, interpolator: TimeInterpolator = DecelerateInterpolator(), duration: Long = 1000, action: (viewGroup: ViewGroup) -> Unit) {
    /* Obtenemos el ViewGroup  (padre) */
    val nestedRootLayout: ViewGroup =
        on<View>(viewId, this).let {
            it as ViewGroup
        }

    val hidePhysicalActivity = ChangeBounds()
    hidePhysicalActivity.duration = duration
    hidePhysicalActivity.interpolator = interpolator

    // The transition is started before action runs, so the layout changes made inside action are
    // the ones animated by ChangeBounds.
    TransitionManager.beginDelayedTransition(nestedRootLayout, hidePhysicalActivity)
    // action receives the ViewGroup found by viewId. If that view is not a ViewGroup, the cast
    // above throws before anything runs.
    action(nestedRootLayout)
}

/**
 * Extensor de [uniqueName]
 */
fun <T : Activity> T.uniqueName(): String {
    // The tag combines the class name with this instance's hash code, for example
    // "com.example.MainActivity-12345". The same activity instance always yields the same tag,
    // which lets injectView find its own container and removeInjectedView remove it. Two instances
    // of the same class get different tags.
    return "${this.javaClass.name}-${this.hashCode()}";
}
