/*
 * Validation problem that is itself a localized message, built from the same message constant and
 * arguments as the wrapped description. It also carries a location string and a rule string. The
 * error code and the description both use the USER_RSP code type of the description's message
 * constant.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ValidationProblem;
import com.ibm.dnp.nlsutil.LocMessage;
import com.ibm.dnp.nlsutil.LocMessageImpl;
import com.ibm.dnp.nlsutil.MessageConst;

public class ValProblemImpl extends LocMessageImpl implements ValidationProblem
  {
    protected final LocMessage problem_description;

    protected final String problem_location;

    protected final String problem_rule;

    public ValProblemImpl( final LocMessage problem_description, final String problem_location, final String problem_rule )
      {
        // A null description fails here with NullPointerException, before any field is assigned.
        super( problem_description.getMessageConst(), problem_description.getArguments() );

        this.problem_description= problem_description;
        this.problem_location= problem_location;
        this.problem_rule= problem_rule;
      }

    @Override
    public final LocMessage getMessage()
      {
        return this.problem_description;
      }

    @Override
    public final String getErrorCode()
      {
        // Derived on every call from the description's constant, not stored separately.
        return this.problem_description.getMessageConst().getMessageCode( MessageConst.CodeType.USER_RSP ).getCode();
      }

    @Override
    public final String getDescription()
      {
        return this.problem_description.format( MessageConst.CodeType.USER_RSP );
      }

    @Override
    public final String getLocation()
      {
        return this.problem_location;
      }

    @Override
    public final String getValidationErrorCode()
      {
        // Returns the rule string given at construction, which is distinct from the USER_RSP code
        // returned by getErrorCode.
        return this.problem_rule;
      }

  }
