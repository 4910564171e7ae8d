package buildinfo

/** The app's build facts as GreenFieldApiConfig receives them; it reads none of them. */
class BuildInfo
