/*
 * Route leg that adds an ordered list of steps to the shared start, end, distance and duration
 * data; the parser fills the list through addStep.
 */
package org.syvirel.base.data.geo;

import java.util.ArrayList;
import java.util.List;

public class GoogleRouteLegTO extends GoogleRouteBaseEntityTO
{
    private static final long serialVersionUID = -5513743692806651965L;

    private List<GoogleRouteStepTO> mSteps = new ArrayList<>();

    /**
     * @return the mSteps
     */
    public List<GoogleRouteStepTO> getSteps()
    {
        // Returns the live list, so changes made by callers affect the leg.
        return mSteps;
    }

    public void addStep(GoogleRouteStepTO pRouteStep)
    {
        if (this.mSteps != null)
        {
            this.mSteps.add(pRouteStep);
        }
    }

}
