/*
 * A Runnable base for tasks that TaskScheduler.schedule runs after a delay.
 */
package unnamed

abstract class SimpleRunnable : Runnable
