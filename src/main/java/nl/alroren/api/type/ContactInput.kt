package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

/**
 * Input object for contact entries coming from the client.
 */
public data class ContactInput(
  /**
   * name of the user submitting the contact entry
   */
  public val name: String,
  /**
   * e-mail address of the user submitting the contact entry
   */
  public val email: String,
  /**
   * body of the submitted contact entry
   */
  public val text: String,
  public val postalCode: Optional<String?> = Optional.Absent,
  /**
   * name of the submitting application
   */
  public val app: String,
  public val version: String,
  /**
   * version of the user their operating system
   */
  public val os: String,
  /**
   * manufacturer brand of their device
   */
  public val manufacturer: String,
  /**
   * given name by the user to their device
   */
  public val deviceName: String,
)
