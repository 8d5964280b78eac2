// Stand-in for JetpackMvvm's getVmClazz (me.hgj.jetpackmvvm, library not served): only the members the app calls.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

/**
 * The class given as the first type argument where obj's class (or the nearest superclass) extends a
 * generic base, e.g. `MyFragment : BaseVmVbFragment<MyViewModel, MyBinding>` gives MyViewModel's class.
 * Callers use it as `ViewModelProvider(owner).get(getVmClazz(owner))`.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            val first = superType.actualTypeArguments[0]
            if (first is Class<*>) return first as VM
        }
        type = type.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} does not extend a generic base with a view model class")
}
