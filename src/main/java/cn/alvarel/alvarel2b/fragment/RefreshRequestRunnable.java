/*
 * When run, resets the request's fragment paging state and reloads its classes: perPage goes back
 * to 0, groups are emptied and isLoading is cleared.
 */
package cn.alvarel.alvarel2b.fragment;

class RefreshRequestRunnable implements Runnable {
   final RefreshRequest request;

   RefreshRequestRunnable(RefreshRequest request) {
      this.request = request;
   }

   @Override
   public void run() {
      // Actions 1 and 2 perform the same reset; any other action value does nothing.
      switch (request.action) {
         case 1:
            request.fragment.perPage = 0;
            request.fragment.groups.clear();
            request.fragment.isLoading = false;
            request.fragment.loadClasses();
            break;
         case 2:
            request.fragment.perPage = 0;
            request.fragment.groups.clear();
            request.fragment.isLoading = false;
            request.fragment.loadClasses();
            break;
      }
   }
}
