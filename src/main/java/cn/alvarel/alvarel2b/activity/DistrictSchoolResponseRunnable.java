/*
 * Pairs a SchoolSelectorResponse with its activity so the static
 * DistrictSelecterActivity_.callSuperSchoolSelected can run later, on whatever thread executes
 * this Runnable. Both values are fixed at construction.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.SchoolSelectorResponse;

class DistrictSchoolResponseRunnable implements Runnable {
        final DistrictSelecterActivity_ activity;

        final SchoolSelectorResponse response;

        DistrictSchoolResponseRunnable(DistrictSelecterActivity_ activity, SchoolSelectorResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void run() {
            DistrictSelecterActivity_.callSuperSchoolSelected(activity, response);
        }
    }
