/*
 * Base callback for common requests; updateCheck ignores its UpdateCheckBO unless a subclass
 * overrides it.
 */
package com.nortazo.soshuba.logic.business.common;

import com.nortazo.soshuba.logic.common.BaseCallable;
import com.nortazo.soshuba.logic.model.UpdateCheckBO;

public abstract class CommonCallable extends BaseCallable {

   public void updateCheck(UpdateCheckBO updateCheckBO) {

   }

}
