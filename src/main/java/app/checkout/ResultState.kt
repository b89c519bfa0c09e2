package app.checkout

/**
 * The result of one checkout step, as the step handlers read it: a SuccessState or an ErrorState.
 */
sealed class ResultState
