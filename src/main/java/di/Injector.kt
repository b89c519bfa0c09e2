package di

/**
 * Injection of the older screens. Each screen names its module in injectDependencies():
 * `Injector.inject(this, SomeModule(args))`; the module builds what the screen needs (its
 * presenter, ...) and sets it on the screen.
 */
object Injector {

    /** A screen's module: sets the screen's injected fields. */
    fun interface Module<in T> {
        fun inject(target: T)
    }

    @JvmStatic
    fun <T> inject(target: T, module: Module<T>) = module.inject(target)
}
