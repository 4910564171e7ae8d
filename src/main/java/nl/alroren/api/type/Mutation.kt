package nl.alroren.api.type

import graphql.CompiledType
import graphql.LocalListener
import app.closeable.GeneralUtils

/**
 * Holds the Mutation type and one LocalListener per field argument. Each is built by
 * GeneralUtils.createNamedInstance, with the argument name first and the fixed string "name"
 * second.
 */
class Mutation {

    /**
     * Argument names repeat across fields: "input" appears three times, and "email",
     * "newsletterId", "options" and "subscriptions" twice each. Even so, every field keeps its own
     * val, named __<field>_<argument>. A field with several arguments, such as
     * subscribeToNewsletter, gets one val per argument. When adding an argument, keep the val name
     * and the first string passed to createNamedInstance in step.
     */
    companion object {

        /**
         * Type for Mutation
         */
        val type: CompiledType = CompiledType("Mutation", emptyList(), emptyList(), emptyList())

        /**
         * LocalListener for the input argument of Mutation.updateDevice
         */
        val __updateDevice_input: LocalListener = GeneralUtils.createNamedInstance("input", "name")

        /**
         * LocalListener for the input argument of Mutation.linkDeviceToProfile
         */
        val __linkDeviceToProfile_input: LocalListener = GeneralUtils.createNamedInstance("input", "name")

        /**
         * LocalListener for the input argument of Mutation.unlinkDeviceFromProfile
         */
        val __unlinkDeviceFromProfile_input: LocalListener = GeneralUtils.createNamedInstance("input", "name")

        /**
         * LocalListener for the favoriteRetailers argument of Mutation.updateFavoriteRetailers
         */
        val __updateFavoriteRetailers_favoriteRetailers: LocalListener = GeneralUtils.createNamedInstance("favoriteRetailers", "name")

        /**
         * LocalListener for the offerLists argument of Mutation.updateOfferLists
         */
        val __updateOfferLists_offerLists: LocalListener = GeneralUtils.createNamedInstance("offerLists", "name")

        /**
         * LocalListener for the contact argument of Mutation.contact
         */
        val __contact_contact: LocalListener = GeneralUtils.createNamedInstance("contact", "name")

        /**
         * LocalListener for the email argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_email: LocalListener = GeneralUtils.createNamedInstance("email", "name")

        /**
         * LocalListener for the newsletterId argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_newsletterId: LocalListener = GeneralUtils.createNamedInstance("newsletterId", "name")

        /**
         * LocalListener for the options argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_options: LocalListener = GeneralUtils.createNamedInstance("options", "name")

        /**
         * LocalListener for the email argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_email: LocalListener = GeneralUtils.createNamedInstance("email", "name")

        /**
         * LocalListener for the newsletterId argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_newsletterId: LocalListener = GeneralUtils.createNamedInstance("newsletterId", "name")

        /**
         * LocalListener for the options argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_options: LocalListener = GeneralUtils.createNamedInstance("options", "name")

        /**
         * LocalListener for the loyaltyCard argument of Mutation.createLoyaltyCard
         */
        val __createLoyaltyCard_loyaltyCard: LocalListener = GeneralUtils.createNamedInstance("loyaltyCard", "name")

        /**
         * LocalListener for the loyaltyCardId argument of Mutation.deleteLoyaltyCard
         */
        val __deleteLoyaltyCard_loyaltyCardId: LocalListener = GeneralUtils.createNamedInstance("loyaltyCardId", "name")

        /**
         * LocalListener for the subscriptions argument of Mutation.updateBrandSubscriptions
         */
        val __updateBrandSubscriptions_subscriptions: LocalListener = GeneralUtils.createNamedInstance("subscriptions", "name")

        /**
         * LocalListener for the subscriptions argument of Mutation.updateProductCategorySubscriptions
         */
        val __updateProductCategorySubscriptions_subscriptions: LocalListener = GeneralUtils.createNamedInstance("subscriptions", "name")
    }
}
