// Stands for the banner ad SDK core's Xandr request modules (the core is not in the tree): the
// production module and the Criteo enhancer add nothing (Criteo is a plain stand-in that bids nothing).
package xandrenhancer

import enhancer.RequestModule

class ProductionConfigModule : RequestModule()

class XandrCriteoRequestEnhancer : RequestModule()
