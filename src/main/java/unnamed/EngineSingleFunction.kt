package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Builds a Single from the first value of the owner's engine source, mapped with the given engine.
 */
class EngineSingleFunction(private val owner: EngineController) : Function1<Engine, Single<*>> {
    override fun invoke(engine: Engine): Single<*> {
        // Only the first emission is used. A source that completes empty makes the Single fail
        // with NoSuchElementException.
        return owner.engineSource.observe()
            .firstOrError()
            .j(LambdaAdapter(
                EngineSourceMapper(owner, engine),
                9
            ))
            .o(Schedulers.c)
            .n(
                LambdaMapper(
                    LookalikeDataMapper(engine),
                    9
                )
            )
    }
}
