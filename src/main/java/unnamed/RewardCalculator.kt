package unnamed

/** How many coins the reward animation flies for an amount (coins): one a hundred, 1 to 10. */
object RewardCalculator {
    fun calcCount(amount: Int): Int = if (amount <= 0) 0 else (amount / 100).coerceIn(1, 10)
}
