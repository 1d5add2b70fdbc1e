package premium

/** Stand-in for the billing library's offer: its type alone. */
class RelaunchOffer(@JvmField val offerType: String)
