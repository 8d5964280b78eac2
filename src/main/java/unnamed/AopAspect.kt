package unnamed

import org.aspectj.lang.ProceedingJoinPoint

/** The click aspect of the @SingleClickTrace listeners (AspectJ is not woven here): every click proceeds. */
object AopAspect {
    @JvmStatic
    fun aspectOf(): AopAspect = this

    fun around(joinPoint: ProceedingJoinPoint): Any? = joinPoint.proceed()
}
