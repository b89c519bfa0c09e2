/*
 * Pairs a screen tag with an optional value for onboarding CTA events.
 */
package app.onboarding

data class OnboardingCtaData(val tag: String, val value: String?)
