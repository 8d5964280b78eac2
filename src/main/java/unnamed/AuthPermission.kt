package unnamed

/** Marks a method that needs these runtime permissions (the permission aspect is not woven in this build). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthPermission(val permissions: Array<String>)
