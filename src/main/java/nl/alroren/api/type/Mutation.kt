package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledArgumentDefinition
import app.closeable.GeneralUtils
import com.apollographql.apollo.api.CompiledType

/**
 * Holds the Mutation type and one CompiledArgumentDefinition per field argument. Each is built by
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
         * CompiledArgumentDefinition for the input argument of Mutation.updateDevice
         */
        val __updateDevice_input: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("input", "name")

        /**
         * CompiledArgumentDefinition for the input argument of Mutation.linkDeviceToProfile
         */
        val __linkDeviceToProfile_input: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("input", "name")

        /**
         * CompiledArgumentDefinition for the input argument of Mutation.unlinkDeviceFromProfile
         */
        val __unlinkDeviceFromProfile_input: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("input", "name")

        /**
         * CompiledArgumentDefinition for the favoriteRetailers argument of Mutation.updateFavoriteRetailers
         */
        val __updateFavoriteRetailers_favoriteRetailers: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("favoriteRetailers", "name")

        /**
         * CompiledArgumentDefinition for the offerLists argument of Mutation.updateOfferLists
         */
        val __updateOfferLists_offerLists: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("offerLists", "name")

        /**
         * CompiledArgumentDefinition for the contact argument of Mutation.contact
         */
        val __contact_contact: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("contact", "name")

        /**
         * CompiledArgumentDefinition for the email argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_email: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("email", "name")

        /**
         * CompiledArgumentDefinition for the newsletterId argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_newsletterId: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("newsletterId", "name")

        /**
         * CompiledArgumentDefinition for the options argument of Mutation.subscribeToNewsletter
         */
        val __subscribeToNewsletter_options: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("options", "name")

        /**
         * CompiledArgumentDefinition for the email argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_email: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("email", "name")

        /**
         * CompiledArgumentDefinition for the newsletterId argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_newsletterId: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("newsletterId", "name")

        /**
         * CompiledArgumentDefinition for the options argument of Mutation.unsubscribeFromNewsletter
         */
        val __unsubscribeFromNewsletter_options: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("options", "name")

        /**
         * CompiledArgumentDefinition for the loyaltyCard argument of Mutation.createLoyaltyCard
         */
        val __createLoyaltyCard_loyaltyCard: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("loyaltyCard", "name")

        /**
         * CompiledArgumentDefinition for the loyaltyCardId argument of Mutation.deleteLoyaltyCard
         */
        val __deleteLoyaltyCard_loyaltyCardId: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("loyaltyCardId", "name")

        /**
         * CompiledArgumentDefinition for the subscriptions argument of Mutation.updateBrandSubscriptions
         */
        val __updateBrandSubscriptions_subscriptions: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("subscriptions", "name")

        /**
         * CompiledArgumentDefinition for the subscriptions argument of Mutation.updateProductCategorySubscriptions
         */
        val __updateProductCategorySubscriptions_subscriptions: CompiledArgumentDefinition = GeneralUtils.createNamedInstance("subscriptions", "name")
    }
}
