package angel.enumtypes;

/**
 * Ordinals are persisted by TwitchParameters, so keep this constant order.
 */
public enum E_TollPremiumFormat {
    // if the phone number is toll or premium, use national number without country code.
    AlwaysNational,
    UseDefault
}
