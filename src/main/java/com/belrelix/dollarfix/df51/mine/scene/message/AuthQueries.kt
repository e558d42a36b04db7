package com.belrelix.dollarfix.df51.mine.scene.message

/** One social media account: the [platform] and the user's [account] name there. */
data class SocialData(val platform: String, val account: String)

/** Asks for the signed-in user's car owner authentication; answered with AuthenticationBean. */
class GetUserCarOwnerInfo

/** Asks for the signed-in user's technician authentication; answered with TechnicianAuthenticationBean. */
class GetTechnicianAuthInfo

/** Asks for user [userId]'s blogger authentication; answered with SocialAuthenticationBean. */
data class GetSocialAuth(val userId: String)

/** Submits the car owner authentication ([resubmit] after a rejection); answered with itself. */
data class SaveUserCarOwnerInfo(
    val userId: String,
    val vin: String,
    val make: String,
    val model: String,
    val year: String,
    val state: String,
    val imagePath: String,
    val resubmit: Boolean
)

/** Submits the technician authentication with the certificate at [imagePath]; answered with itself. */
data class SaveTechnicianAuthInfo(val userId: String, val state: String, val imagePath: String, val resubmit: Boolean)

/** Submits the blogger authentication with the user's [socialMedias]; answered with itself. */
data class CreateSocialAuth(val userId: String, val socialMedias: List<SocialData>, val state: String, val resubmit: Boolean)
