/*
 * CSV cell constraint whose mode decides whether null is allowed: mode 0 passes every value
 * through, null included, while any other mode rejects null by throwing a constraint violation and
 * returns non-null values unchanged.
 */
package app.validation;

import cellprocessors.Constraint;

import csvutil.CsvContext;

import org.supercsv.exception.SuperCsvConstraintViolationException;

public final class NullConstraint extends Constraint
{
	public final int mode;

	public NullConstraint(final int mode)
	{
		super(9);
		this.mode = mode;
	}

	@Override
	public final Object process(final Object value, final CsvContext context)
	{
		return switch(this.mode)
		{
			case 0 -> value == null ? null : value;
			default -> {
				if(value == null) {
					throw new SuperCsvConstraintViolationException(context, this);
				}
				yield value;
			}
		};
	}
}
