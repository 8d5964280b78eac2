package unnamed

/** Marks a click handler for the single-click trace aspect (not woven in this build). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleClickTrace
