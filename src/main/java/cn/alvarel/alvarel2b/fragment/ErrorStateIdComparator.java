/*
 * Orders the error-state entries of the grading list model by ascending id, for use in a sort;
 * both arguments are cast, so every element compared must be an ErrorStateEntity.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.model.PractiseDetailsPiGaiListModel;

import java.util.Comparator;

class ErrorStateIdComparator implements Comparator {
  final PractiseDetailsPiGaiFragment fragment;

  ErrorStateIdComparator(PractiseDetailsPiGaiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity errorStateEntity01 = (PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity) lhs;
    PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity errorStateEntity02 = (PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity) rhs;
    // The result is negative when the left id is smaller, e.g. ids 3 and 7 give -4, so 3 sorts
    // first.
    return errorStateEntity01.getId() - errorStateEntity02.getId();
  }
}
