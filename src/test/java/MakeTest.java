import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

public class MakeTest
{
	@Test
	public void fieldsShowAtFiftyByTwentyFive()
	{
		Make content = new Make();
		content.setSize(content.getPreferredSize());
		content.doLayout();
		for (JTextField field : new JTextField[] { content.sourceDirField, content.sourceField, content.goalField })
		{
			assertEquals(50, field.getWidth());
			assertEquals(25, field.getHeight());
		}
	}
}
