/*
 * Builds a small Swing window whose text fields take a source directory, a list of source files
 * and a goal name. Pressing Make turns them into a one-rule makefile and runs make in that
 * directory on a background thread. The child process writes to this program's console.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Make extends JPanel
                      implements ActionListener
{
	static JFrame frame;
	JTextField sourceField, sourceDirField, goalField;
	JButton make;
	
	public Make()
	{
		add(new JLabel("Please enter the following information:"));
		
		sourceDirField = new JTextField();
		sourceDirField.setText("");
		sourceDirField.setPreferredSize(new Dimension(50, 25));
		sourceDirField.setEditable(true);
		sourceDirField.getAccessibleContext().setAccessibleName("Source Directory");
		add(sourceDirField);

		sourceField = new JTextField();
		sourceField.setText("");
		sourceField.setPreferredSize(new Dimension(50, 25));
		sourceField.setEditable(true);
		sourceField.getAccessibleContext().setAccessibleName("Source file list separated by white space");
		add(sourceField);

		goalField = new JTextField();
		goalField.setText("");
		goalField.setPreferredSize(new Dimension(50, 25));
		goalField.setEditable(true);
		goalField.getAccessibleContext().setAccessibleName("Goal");

		make = new JButton("Make");
		make.addActionListener(this);
		
		// JPanel's default FlowLayout ignores the CENTER constraint, so components sit in the
		// order they were added.
		add(goalField, BorderLayout.CENTER);
		add(make);

	}

	class RadioListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == make)
		{
			String goal = goalField.getText();
			// Each field goes in as a single argument with no shell splitting. For goal "app" and
			// sources "a.o b.o", the evaluated rule is "app: a.o b.o ; $(CC) -o $@ $^", which
			// links every prerequisite into app.
			ProcessBuilder builder = new ProcessBuilder("make", "-C", sourceDirField.getText(), "--eval", goal + ": " + sourceField.getText() + " ; $(CC) -o $@ $^", goal).inheritIO();
			// Waiting here instead of on the event thread keeps the window responsive while make
			// runs.
			new Thread(() ->
			{
				try
				{
					builder.start().waitFor();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}, "make").start();
		}

	}

	public static void main(String args[])
	{
		Make content = new Make();
		frame = new JFrame("KheperaMake");

		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing the window ends the JVM rather than only hiding the frame.
				System.exit(0);
			}
		});

		frame.getContentPane().add("Center", content);			
		frame.pack();
		frame.setVisible(true);
	
		content.updateState();

	}
	
	public void updateState()
	{
	}
}
