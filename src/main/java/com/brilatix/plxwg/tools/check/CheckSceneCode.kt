/*
 * Holds one string constant used as a scene code value.
 */
package com.brilatix.plxwg.tools.check

object CheckSceneCode {
    const val AE_TO_VIDEO: String = "ae_to_video"
}
